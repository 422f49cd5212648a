/*
 * Each value is a path that ServiceRequest.post joins to R.string.webdata with nothing between, so
 * the request address is webdata followed by the value.
 */
package com.zenrobex.nacl.utils;

/**
 * The server's service paths; each is appended to R.string.webdata.
 */
public class Constants {
    public static final String crop_category_service = "crop_category_service";
    public static final String crop_list_service = "crop_list_service";
    public static final String crop_problem_upload_service = "crop_problem_upload_service";
    public static final String product_category_service = "product_category_service";
    public static final String product_list_service = "product_list_service";
    public static final String product_details_service = "product_details_service";
}
