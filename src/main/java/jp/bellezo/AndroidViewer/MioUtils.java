/*
 * Static helpers: comparing the app's own signing certificate with a stored key, opening its store
 * page, sharing text through ACTION_SEND, and copying text to the clipboard. shareThisApp builds a
 * message and passes it to shareText. The helpers that start activities ignore any failure.
 */
package jp.bellezo.AndroidViewer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.ClipboardManager;
import android.widget.Toast;

import java.util.Arrays;

public class MioUtils {
	/**
	 * 正規の AndroidViewerであるかを調べるためのキーです。<br>
	 * 配布側の署名を"UTF-8"のバイト列にしたあと、 各バイト値を0x53でXORしたものです。
	 */
	private static final byte[] SIGNATURE_KEY = {
			0x00
	};
	
	/**
	 * 自分自身の APKの証明書が正規のものかを判別します
	 * 
	 * @return 正規の証明書を持っているなら true
	 */
	public static boolean isSignatureMatched(Context context) {
		// Starts true, so if any step below throws, the method returns true.
		boolean result = true;
		
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the package's first signature is checked.
			Signature sign = pi.signatures[0];
			
			// toCharsString gives the certificate as hex text, which is then encoded as UTF-8
			// bytes.
			byte[] data = sign.toCharsString().getBytes("UTF-8");
			for (int i = 0; i < data.length; i++) {
				// Each byte is XORed with 0x53 for comparison with SIGNATURE_KEY, which is stored
				// in that same form.
				data[i] ^= 0x53;
			}
			
			// Arrays.equals needs equal length and equal bytes at each index.
			result = (Arrays.equals(SIGNATURE_KEY, data) == true);
		} catch (Exception e) { }
		
		return result;
	}
	
	/**
	 * GooglePlayのアプリ詳細ページを開きます
	 */
	public static void showGooglePlay(Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
		// FLAG_ACTIVITY_NEW_TASK lets the store open from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		try {
			context.startActivity(intent);
		} catch (Exception e) { }
	}
	
	/**
	 * 現在のアプリを他のアプリに共有します 共有時に表示される文字列は resIdから取得されます
	 * 
	 * @param resId 共有時に表示されるアプリ名を示すリソースID
	 */
	public static void shareThisApp(Context context, int resId) {
		String applicationName = context.getString(resId);
		String packageName = context.getPackageName();
		String url = "https://play.google.com/store/apps/details?id=" + packageName;
		
		// The message is the app name, a space, the store details URL for this package, and a
		// trailing space.
		shareText(context, applicationName + " " + url + " ");
	}
	
	/**
	 * アプリ内に表示される文字列を他のアプリに共有します
	 */
	public static void shareText(Context context, String text) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		
		try {
			context.startActivity(intent);
		} catch (Exception e) { }
	}
	
	/**
	 * 指定されたテキストをクリップボードにコピーします
	 * @param text コピーする文字列
	 * @param toastId Toast でコピーしたことを表示するための文字列を示すリソースID (0なら Toast しない)
	 */
	public static void copyText(Context context, CharSequence text, int toastId) {
		ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(text);
		
		// A toastId of 0 copies without a toast.
		if (toastId != 0) {
			Toast.makeText(context, context.getString(toastId), Toast.LENGTH_SHORT).show();
		}
	}
}
