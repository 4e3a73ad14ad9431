/*
 * Empty class with no fields or methods; its instances hold no state.
 */
package com.talbevan.client.stub;

public class PlaceholderA {
}
