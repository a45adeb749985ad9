package com.edu.jijiankuke.items;

public class LinkItem extends c.c.a.c.a.f.a_2<TargetItem> implements c.c.a.c.a.f.c_2 {
    private String name;
    private String url;

    public LinkItem(String n, String l) {
        this.name = n;
        this.url = l;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Fixed at 1, distinct from LabelItem's 0 and TargetItem's 2.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
