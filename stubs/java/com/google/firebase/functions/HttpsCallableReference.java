package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for a callable function (not served here); the server's one function is validateCode. */
public class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        if (!name.equals("validateCode")) {
            return Tasks.forException(new FirebaseFunctionsException("No function named " + name, FirebaseFunctionsException.Code.NOT_FOUND));
        }
        Map<?, ?> arguments = (Map<?, ?>) data;
        return Tasks.forResult(new HttpsCallableResult(validateCode((String) arguments.get("code"), (String) arguments.get("userID"))));
    }

    /**
     * Checks a promo code against the promoCodes collection: an unknown code is an "error", a code
     * that the user already used a "warning", else the use is recorded and the answer is "success".
     */
    @SuppressWarnings("unchecked")
    private static String validateCode(String code, String userId) {
        Map<String, Map<String, Object>> codes = FirebaseFirestore.getInstance().collections.get("promoCodes");
        Map<String, Object> promo = codes == null ? null : codes.get(code);
        if (promo == null) {
            return "error";
        }
        List<String> usedBy = (List<String>) promo.computeIfAbsent("usedBy", key -> new ArrayList<String>());
        if (usedBy.contains(userId)) {
            return "warning";
        }
        usedBy.add(userId);
        return "success";
    }
}
