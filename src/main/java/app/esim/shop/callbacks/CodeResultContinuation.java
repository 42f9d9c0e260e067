/*
 * Turns a finished call of the validateCode function into the text of the data it returned, for
 * use with continueWith.
 */
package app.esim.shop.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;
import com.prideno.esim.ui.BuyStage1Activity;

/** Gives the validateCode function's answer: "success", "warning" or another. */
public class CodeResultContinuation implements Continuation<HttpsCallableResult, String> {

    /**
     * The activity is accepted but neither stored nor used.
     */
    public CodeResultContinuation(BuyStage1Activity activity) {
    }

    @Override
    public String then(Task<HttpsCallableResult> task) {
        // getResult throws when the call failed. Data of null becomes the string "null".
        return String.valueOf(task.getResult().getData());
    }
}
