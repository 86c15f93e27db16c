/*
 * Lists the products of one kind. Each Product has an id, a title and a price already formatted as
 * text, so no numeric price is available here.
 */
package com.app.model.protocol;

import java.util.List;

/**
 * What can be bought of one kind (diamonds or VIP).
 */
public class ProductListP extends BaseProtocol {

    public static class Product {
        private int id;
        private String title;
        private String price_text;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice_text() {
            return price_text;
        }
    }

    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
