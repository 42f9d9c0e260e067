/*
 * Country name holder. Lombok makes its constructor and getter, and Serializable lets intents
 * carry it.
 */
package com.prideno.esim.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class Country implements Serializable {

    private final String name;

}
