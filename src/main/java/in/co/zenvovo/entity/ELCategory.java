/*
 * Pairs a category name with an int icon value; CatIcon is 0 until set.
 */
package in.co.zenvovo.entity;

public class ELCategory {
    String CatName;
    int CatIcon;

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String catName) {
        this.CatName = catName;
    }

    public int getCatIcon() {
        return CatIcon;
    }

    public void setCatIcon(int catIcon) {
        this.CatIcon = catIcon;
    }

}
