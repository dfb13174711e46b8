/*
 * Bundles a list of categories with a price. The price is kept as a String rather than a number,
 * so callers must parse it before doing arithmetic.
 */
package ir.lorritro.quiz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizCatModel implements Serializable {

    private ArrayList<QuizCat> categories;

    private String price;

    public ArrayList<QuizCat> getCategories() {
        return categories;
    }

    public String getPrice() {
        return price;
    }

    public void setCategories(ArrayList<QuizCat> categories) {
        this.categories = categories;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
