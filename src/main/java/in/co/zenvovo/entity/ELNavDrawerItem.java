/*
 * Pairs a title with a boxed Integer icon value, which stays null until setIcon is called.
 */
package in.co.zenvovo.entity;

public class ELNavDrawerItem {

    String Title;
    Integer Icon;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public Integer getIcon() {
        return Icon;
    }

    public void setIcon(Integer icon) {
        this.Icon = icon;
    }
}
