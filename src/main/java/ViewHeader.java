import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.MenuBar;
import java.awt.Panel;

// The top of the main window: the name of the current plot file.
// It also puts the menu bar on the JsepView frame.

class ViewHeader extends Panel {
   ViewMenu mview;
   Label name = new Label("", Label.CENTER);

   public ViewHeader(JsepView tool) {
      MenuBar menubar = new MenuBar();
      menubar.add(new FileMenu("File", tool));
      // Kept as a field so the View menu can be reached after the bar is built.
      menubar.add(mview = new ViewMenu("View", tool));
      menubar.add(new ExportMenu("Export", tool));
      // Added through setHelpMenu, so the bar holds Help apart from the other menus rather than as
      // a fourth getMenu entry.
      menubar.setHelpMenu(new HelpMenu("Help", tool.helpfile, tool.helpmode));
      // Building the header is what puts the menu bar on the frame.
      tool.setMenuBar(menubar);
      setLayout(new BorderLayout());
      add(name, "Center");
   }

   public void setCurrentName(String file) {
      name.setText(file);
   }
}
