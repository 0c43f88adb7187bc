package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.raldano.hdmaxplayer.widgets1.CustomTextView;

/**
 * Common base of the screens with a toolbar. The folder list screens override updateSelectionUi.
 */
public class BaseActivity extends AppCompatActivity {
  public Toolbar screenToolbar;
  public CustomTextView screenTitle;

  public void updateSelectionUi() {
  }
}
