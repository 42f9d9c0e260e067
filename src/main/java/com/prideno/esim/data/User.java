/*
 * Firestore maps users documents onto this class, skipping unknown fields. Lombok generates the
 * accessors.
 */
package com.prideno.esim.data;

import com.google.firebase.firestore.IgnoreExtraProperties;

import lombok.Data;

@Data @IgnoreExtraProperties
public class User {

    private String uid;
    private String name;
    private String email;
    private String gsm;

}
