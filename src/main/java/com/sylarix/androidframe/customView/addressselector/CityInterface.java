/*
 * Lets each entry of the address selector supply its display name.
 */
package com.sylarix.androidframe.customView.addressselector;

/**
 * AddressSelector 列表中的一项
 */
public interface CityInterface {

    String getCityName();
}
