/*
 * A Vector used as a queue: get removes the first element, or returns null when empty.
 */
import java.util.Vector;

  public class FIFO extends java.util.Vector {

    public Object get() {
      if (elementCount==0)
        return null;
      Object o = elementData[0];
      removeElementAt(0);
      return o;
    }

  }
