/*
 * Declares an empty type with no fields or methods; ChBtReadTask holds four fields of it.
 */
package com.melnovio.cherosdk.bluetooth;

public class  CrReadValueConfig {

}
