/*
 * Keeps imagesType, a static string list shared across the whole process, which starts empty.
 */
package com.zenrobex.nacl;

import java.util.ArrayList;

public class Constants {
    public static ArrayList<String> imagesType = new ArrayList<String>();

}
