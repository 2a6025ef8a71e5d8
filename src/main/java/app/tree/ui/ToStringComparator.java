/*
 * Orders objects by comparing their toString texts as strings.
 */
package app.tree.ui;

import java.util.Comparator;

class ToStringComparator implements Comparator {
	public int compare(Object o1,Object o2) {
      return o1.toString().compareTo(o2.toString());
  }
}
