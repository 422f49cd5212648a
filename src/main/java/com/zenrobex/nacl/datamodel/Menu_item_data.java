/*
 * Carries one list entry's text fields, image URLs and ids from parsing code to adapters. Its
 * public fields sit beside matching getters and setters that read or write them directly and check
 * nothing. In the shown fragments, base_url gets the reply's image_url plus a trailing slash, rs
 * gets the full logo URL and product_id gets the entry's id. The adapters show name and crop_text.
 */
package com.zenrobex.nacl.datamodel;

public class Menu_item_data{
    /**
     * These all start as null; only the fields a producer sets carry values.
     */
    public String header_type,crop_id,name,crop_des,crop_text,symptoms,recomended_products,banner_images,base_url,dose1_des,dose2_des,freight_price,freight_des,product_id;
    /**
     * itemId alone starts as the empty string, so getItemId returns "" rather than null when
     * unset; rs and stn_id start null.
     */
    public String rs,stn_id,itemId="";
    /**
     * Defaults to 0 when never set.
     */
    public int res;

    public String getHeader_type() {
        return header_type;
    }

    public void setHeader_type(String header_type) {
        this.header_type = header_type;
    }

    public String getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(String crop_id) {
        this.crop_id = crop_id;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    /**
     * The fragments copy the reply's banner_images string here and pass it on unchanged as the
     * "images" intent extra.
     */
    public String getBanner_images() {
        return banner_images;
    }

    public void setBanner_images(String banner_images) {
        this.banner_images = banner_images;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getRecomended_products() {
        return recomended_products;
    }

    public void setRecomended_products(String recomended_products) {
        this.recomended_products = recomended_products;
    }

    public String getCrop_text() {
        return crop_text;
    }

    public void setCrop_text(String crop_text) {
        this.crop_text = crop_text;
    }

    public String getCrop_des() {
        return crop_des;
    }

    public void setCrop_des(String crop_des) {
        this.crop_des = crop_des;
    }

    public String getDose1_des() {
        return dose1_des;
    }

    public void setDose1_des(String dose1_des) {
        this.dose1_des = dose1_des;
    }

    public String getDose2_des() {
        return dose2_des;
    }

    public void setDose2_des(String dose2_des) {
        this.dose2_des = dose2_des;
    }



    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getFreight_des() {
        return freight_des;
    }

    public void setFreight_des(String freight_des) {
        this.freight_des = freight_des;
    }

    public String getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(String freight_price) {
        this.freight_price = freight_price;
    }

    /**
     * Builds an empty entry that callers fill field by field through the setters, as the fragments
     * do for each parsed crops_data item.
     */
    public Menu_item_data(){

    }
    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getStn_id() {
        return stn_id;
    }

    public void setStn_id(String stn_id) {
        this.stn_id = stn_id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
