/*
 * Reads the public fields of a class by reflection into a map from field name to value, ordered by
 * name. Only values that cast to the requested type are kept. load sorts with FieldComparator and
 * skips any field it cannot read or cast.
 */
package jp.bellezo.AndroidViewer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * リフレクションにより項目を読み込むためのクラスです。<br>
 * 読み込むためのクラス、およびそのクラスのオブジェクトを指定し、 結果的に「(アクセス可能なフィールド名) -> (値)」という MapのインスタンスをLoadします
 */
public class FieldLoader {
	/**
	 * Fieldのを比較するためのデフォルトのComparatorです
	 */
	private static final FieldComparator DEFAULT_FIELD_COMPARATOR = new FieldComparator();

	/**
	 * fromで指定したクラスのフィールドを読み込み、結果をMapのインスタンスとして返します
	 * 
	 * @param from フィールドの読み込み対象となるクラス
	 * @param instance フィールドの値を取得するオブジェクト (nullならstaticフィールドのみ)
	 * @param valueType 値として取り出す型
	 * @return 読み込まれたFieldと値との対応が格納されたMap
	 */
	public static <T> Map<String, T> load(Class<?> from, Object instance, Class<T> valueType) {
		Map<String, T> map = new LinkedHashMap<String, T>();

		// getFields returns public fields only, inherited ones included.
		Field[] fields = from.getFields();
		if (fields.length == 0) {
			return map;
		}

		// フィールドを名前順にソートする
		Arrays.sort(fields, DEFAULT_FIELD_COMPARATOR);

		for (Field field : fields) {
			// With no instance only static fields can be read, so instance fields are skipped.
			if (instance == null && (field.getModifiers() & Modifier.STATIC) == 0) {
				continue; // staticでないフィールドは読み込まない
			}

			T value;
			try {
				Object object = field.get(instance);
				// Primitive fields arrive boxed, so an int field matches Integer.class, not
				// int.class; a null value passes the cast and is stored.
				value = valueType.cast(object);
			} catch (IllegalAccessException e) {
				continue; // このフィールドを取得できないので次へ
			} catch (ClassCastException e) {
				continue; // 指定されたクラスとして実装されていないので次へ
			}

			map.put(field.getName(), value);
		}

		return map;
	}

	/**
	 * Fieldのを比較するためのComparatorです <br>
	 * Fieldの名前同士を比較することしか出来ません
	 */
	private static final class FieldComparator implements Comparator<Field> {
		public int compare(Field field1, Field field2) {
			int result = field1.getName().compareTo(field2.getName());

			// Reduces the result of compareTo to -1, 0 or 1.
			return result > 0 ? 1 : (result < 0) ? -1 : 0;
		}
	}
}
