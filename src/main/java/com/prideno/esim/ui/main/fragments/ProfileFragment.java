/*
 * Shows a profile screen with a back button, a name label filled from MainActivity's static
 * userProfile, and a single-column list backed by ProfileAdapter. onCreateView binds the views,
 * onStart refreshes the inherited user from auth, and onResume, which runs after onStart, writes
 * the name only when a user and a profile both exist. Exceptions while reading the profile go to
 * handleException.
 */
package com.prideno.esim.ui.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prideno.esim.adapters.ProfileAdapter;
import com.prideno.esim.base.BaseFragment;

import com.prideno.esim.R;
import com.prideno.esim.ui.main.MainActivity;

public class ProfileFragment extends BaseFragment {

    public ImageView backButton;
    public RecyclerView recyclerView;
   public TextView  userNameText;

    @Override
    public void onStart() {
        super.onStart();
        user = auth.getCurrentUser();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if(user != null && MainActivity.userProfile != null){
                // A null or empty name leaves the label's existing text in place.
                if(MainActivity.userProfile.getName() != null && !MainActivity.userProfile.getName().equals(""))
                    userNameText.setText(MainActivity.userProfile.getName());
            }
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        backButton = view.findViewById(R.id.btnBack);
        backButton.setOnClickListener(v -> backButtonPressed());

        TextView uid = view.findViewById(R.id.tvUid);

        userNameText = view.findViewById(R.id.tvName);

        recyclerView = view.findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid lay items out as one column.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        ProfileAdapter adapter = new ProfileAdapter(requireContext());
        recyclerView.setAdapter(adapter);

        return view;
    }


}
