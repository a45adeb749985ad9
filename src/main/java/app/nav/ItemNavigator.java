package app.nav;

import app.bill.canvas.Layer;
import subject.bill.blank.BaseBlankView;
import element.blank.InputBlankView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemNavigator {
    private List<BaseBlankView> items = new ArrayList<>();
    private PositionComparator comparator = new PositionComparator();

    /**
     * Matches by id rather than by reference. A null layer gives -1, while a layer whose id is not
     * in the list gives items.size().
     */
    private int indexOf(InputBlankView layer) {
        if (layer == null) {
            return -1;
        } else {
            int index = 0;
            for (BaseBlankView element : items) {
                if (element.getBlankData().getId().equals(layer.getBlankData().getId())) {
                    return index;
                }
                index++;
            }
            return index;
        }
    }

    public Layer first() {

        if (items != null && items.size() > 0) {
            return items.get(0);
        } else {
            return null;
        }

    }

    public Layer last() {
        if (items != null && items.size() > 0) {
            return items.get(items.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Wraps from the last item to the first. A null layer, or one not in the list, also yields the
     * first item.
     */
    public Layer next(InputBlankView layer) {
        if (items != null && items.size() > 0) {
            int index = indexOf(layer);
            if (index >= 0 && index < items.size() - 1) {
                index++;
            } else {
                index = 0;
            }

            return items.get(index);
        } else {
            return null;
        }
    }

    /**
     * A null layer yields the first item. The first item and a layer not in the list (index
     * items.size()) both yield the last item.
     */
    public Layer previous(InputBlankView layer) {
        if (items != null && items.size() > 0) {
            int index = indexOf(layer);
            if (index < 0) {
                index = 0;
            } else if (index == 0) {
                index = items.size() - 1;
            } else {
                index--;
            }

            return items.get(index);
        } else {
            return null;
        }
    }

    /**
     * An empty list counts every layer as first.
     */
    public boolean isFirst(InputBlankView layer) {
        if (items == null || items.size() <= 0 || indexOf(layer) == 0) {
            return true;
        }
        return false;
    }

    public boolean isLast(InputBlankView layer) {
        if (items == null || items.size() <= 0 || indexOf(layer) == items.size() - 1) {
            return true;
        }
        return false;
    }

    public void setItems(List<BaseBlankView> items) {
        this.items.clear();
        if (items != null) {
            for (BaseBlankView item : items) {
                // Only items with a positive edit value take part in navigation.
                if (item.getBlankData().getEdit() > 0) {
                    this.items.add(item);
                }
            }

            // Sorting after filtering gives reading order, rows top to bottom and left to right
            // within a row.
            Collections.sort(this.items, comparator);
        }
    }

    // Items whose top lies within the upper half of the other are treated as one row and ordered by x; otherwise by y.
    class PositionComparator implements Comparator<BaseBlankView> {
        @Override
        public int compare(BaseBlankView item1, BaseBlankView item2) {
            boolean inY1 = item1.getElement().y >= item2.getElement().y && item1.getElement().y <= item2.getElement().y + item2.getElement().height / 2.0F;
            boolean inY2 = item2.getElement().y >= item1.getElement().y && item2.getElement().y <= item1.getElement().y + item1.getElement().height / 2.0F;

            float p1, p2;
            if (!inY1 && !inY2) {
                p1 = item1.getElement().y;
                p2 = item2.getElement().y;
            } else {
                p1 = item1.getElement().x;
                p2 = item2.getElement().x;
            }

            // Truncation makes differences under 1 compare equal, e.g. x 10.0 and 10.7 give 0.
            return (int) (p1 - p2);
        }
    }
}
