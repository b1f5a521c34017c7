/*
 * Callback pair that hands a result string and an integer id to its implementer.
 */
package com.example.correction.util;

public interface  OkHttp{
    void onFinal(String result, int id);

    void onResult(String result, int id);
}
