package br.com.dordazo.abp.model;

/**
 * One entry of the congress menu: its title and the drawable of its icon.
 */
public class ABPCongressMenu {
    private String title;
    private int iconResId;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getIconResId() {
        return iconResId;
    }
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
