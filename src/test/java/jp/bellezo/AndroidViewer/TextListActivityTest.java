package jp.bellezo.AndroidViewer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextListActivityTest {
	@Test
	public void colorListShowsEachColorAsArgbHex() throws Exception {
		TextListActivity activity = Screens.open(Constants.TYPE_COLOR_RESOURCE);
		assertEquals("Viewer / Color Resource", activity.getTitle().toString());
		assertEquals("#ff000000", Screens.summary(activity, "black"));
	}
}
