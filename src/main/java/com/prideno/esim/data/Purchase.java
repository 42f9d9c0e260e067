/*
 * Describes a purchase that Firestore maps, ignoring stored fields with no match; Lombok @Data
 * generates accessors, equals and hashCode.
 */
package com.prideno.esim.data;

import com.google.firebase.firestore.IgnoreExtraProperties;

import java.io.Serializable;

import lombok.Data;

@Data @IgnoreExtraProperties
public class Purchase implements Serializable {

    private String id;
    private Double data;
    private Double airtime;
    private String type;
    private long purchaseDateMillis;
    private String deliveryEmail;
    private String country;
    private String buyerID;

}
