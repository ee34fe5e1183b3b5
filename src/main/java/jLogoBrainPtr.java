/**
 * Mutable holder for one jLogoBrain, null when none is set.
 */
public class jLogoBrainPtr {
  jLogoBrain _obj = null;
  public jLogoBrainPtr() { }
  public void setValue(jLogoBrain obj) {
    _obj = obj;
  }
  public jLogoBrain getValue() {
    return _obj;
  }
}
