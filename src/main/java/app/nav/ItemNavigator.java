/*
 * Keeps the editable blank views in reading order and steps through them, wrapping around at both
 * ends. setItems builds the list: it filters the views, sorts them by y, splits them into rows and
 * orders each row by x. The lookup methods then find a given blank by its data id. On an empty
 * list they return null, except isFirst and isLast, which return true.
 */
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
     * Matches on blank data id, not on reference. Returns -1 for null, and returns items.size()
     * when no id matches, which next and previous treat as past the end.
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

    public Layer next(InputBlankView layer) {
        if (items != null && items.size() > 0) {
            int index = indexOf(layer);
            // The last item wraps to the first. An unknown id (index equal to size) also goes to
            // the first, and so does null (-1).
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

    public Layer previous(InputBlankView layer) {
        if (items != null && items.size() > 0) {
            int index = indexOf(layer);
            // Null goes to the first item and index 0 wraps to the last. An unknown id gives size,
            // which decrements to size-1, the last item.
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

    public boolean isFirst(InputBlankView layer) {
        // An unknown id never counts as first. An empty list counts as both first and last.
        if (items == null || items.size() <= 0 || indexOf(layer) == 0) {
            return true;
        }
        return false;
    }

    public boolean isLast(InputBlankView layer) {
        // An unknown id yields size, not size-1, so it is not last.
        if (items == null || items.size() <= 0 || indexOf(layer) == items.size() - 1) {
            return true;
        }
        return false;
    }

    public void setItems(List<BaseBlankView> items) {
        this.items.clear();
        if (items != null) {
            for (BaseBlankView item : items) {
                if (item.getBlankData().getEdit() > 0) {
                    this.items.add(item);
                }
            }

            // Collections.sort is stable, so items with equal y keep their input order.
            List<BaseBlankView> byY = new ArrayList<>(this.items);
            Collections.sort(byY, new Comparator<BaseBlankView>() {
                @Override
                public int compare(BaseBlankView item1, BaseBlankView item2) {
                    return Float.compare(item1.getElement().y, item2.getElement().y);
                }
            });
            this.items.clear();
            int start = 0;
            while (start < byY.size()) {
                BaseBlankView head = byY.get(start);
                int end = start + 1;
                // Each candidate is compared with the row's head, not with the previous item. For
                // a head at y=100 with height 40 the limit is 120: an item at y=115 joins the row,
                // and one at y=130 starts the next.
                while (end < byY.size() && byY.get(end).getElement().y <= head.getElement().y + head.getElement().height / 2.0F) {
                    end++;
                }
                List<BaseBlankView> row = new ArrayList<>(byY.subList(start, end));
                // Sorting a copy leaves byY unchanged. Appending each row in turn gives
                // row-by-row, left-to-right order.
                Collections.sort(row, comparator);
                this.items.addAll(row);
                start = end;
            }
        }
    }

    // Items whose top lies within the upper half of the row's first item are grouped as one row
    // by setItems; within a row they are ordered by x.
    class PositionComparator implements Comparator<BaseBlankView> {
        @Override
        public int compare(BaseBlankView item1, BaseBlankView item2) {
            float p1 = item1.getElement().x;
            float p2 = item2.getElement().x;

            return Float.compare(p1, p2);
        }
    }
}
