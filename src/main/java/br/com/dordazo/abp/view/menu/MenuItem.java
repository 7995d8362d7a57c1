package br.com.dordazo.abp.view.menu;

/**
 * One entry of the drawer menu: its title and icon.
 */
public class MenuItem {

  private String title;
  private int iconRes;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * The title that MainActivity puts in the toolbar when this entry is selected.
   */
  public String getToolbarTitle() {
    return title;
  }

  public int getIconRes() {
    return iconRes;
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }
}
