/*
 * Checks FieldLoader.load, which returns the fields of a class whose values match a requested
 * type, keyed by name in sorted order. It covers filtering by value type, reading only statics
 * when no instance is given, and a class that mixes a static and an instance field.
 */
package jp.bellezo.AndroidViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FieldLoaderTest {
	@Test
	public void loadsPublicFieldsOfTheAskedTypeSortedByName() {
		// Rect declares left, top, right, bottom, and a static CREATOR that is no Integer.
		Map<String, Integer> fields = FieldLoader.load(Rect.class, new Rect(1, 2, 3, 4), Integer.class);
		List<String> names = new ArrayList<String>(fields.keySet());
		// Only the last four names are compared because Rect may hold other matching fields whose
		// names sort before bottom.
		assertEquals("[bottom, left, right, top]", names.subList(names.size() - 4, names.size()).toString());
		assertEquals(Integer.valueOf(2), fields.get("top"));
		assertFalse(names.contains("CREATOR"));
		List<String> sorted = new ArrayList<String>(names);
		Collections.sort(sorted);
		assertEquals(sorted, names);

		// Without an object only static fields are read.
		Map<String, Integer> statics = FieldLoader.load(Rect.class, null, Integer.class);
		assertTrue(statics.containsKey("CONTENTS_FILE_DESCRIPTOR"));
		assertFalse(statics.containsKey("top"));

		// A static field named after an instance field is still read.
		assertEquals("{b=2}", FieldLoader.load(Mixed.class, null, Integer.class).toString());
	}

	/**
	 * a holds 1 per instance and b holds 2 statically, which gives the {b=2} expected above.
	 */
	public static class Mixed {
		public Integer a = 1;
		public static Integer b = 2;
	}
}
