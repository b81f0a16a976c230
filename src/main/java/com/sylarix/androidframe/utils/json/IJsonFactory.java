/*
 * A factory contract whose getJson returns an IJson implementation.
 */
package com.sylarix.androidframe.utils.json;

public interface IJsonFactory {

    IJson getJson();
}
