/*
 * ActionListener whose actionPerformed does nothing, so every event is ignored.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ActionAdapter implements ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent e) {}
  }
