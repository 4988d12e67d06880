/*
 * Stand-in for WebLogic Server's weblogic.utils.collections.CombinedIterator, written from its
 * callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.utils.collections;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Runs through several iterators, one after another.
 */
public class CombinedIterator implements Iterator {

  private final Iterator<Iterator> iterators;

  private Iterator current = Collections.emptyIterator();

  /**
   * @param iterators
   *          The iterators, in order.
   */
  public CombinedIterator(final List<Iterator> iterators) {
    this.iterators = iterators.iterator();
  }

  @Override
  public boolean hasNext() {
    while (!current.hasNext() && iterators.hasNext()) {
      current = iterators.next();
    }
    return current.hasNext();
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return current.next();
  }
}
