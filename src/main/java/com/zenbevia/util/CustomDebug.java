/*
 * Debug-only logging and toast helpers. All but LogD and LogE find their caller by creating a
 * Throwable and reading its second stack frame. They then prefix the output with the caller's line
 * number, simple class name and method name. Every method does nothing while isDebug is false. The
 * toast variants take their context from MyApp.getAppContext, so they work only after the
 * application's onCreate has stored it.
 */
package com.zenbevia.util;

import android.util.Log;
import android.widget.Toast;

public class CustomDebug {

	/**
	 * Global switch that every method checks first; since it is public and non-final, any code can
	 * turn all output off at runtime.
	 */
	public static boolean isDebug = true;

	/**
	 * Prepends "- " to the tag, so a tag "Main" is logged as "- Main".
	 */
	public static void LogD(String TAG, String text) {
		if (isDebug) {
			Log.d("- " + TAG, text);
		}
	}

	public static void LogE(String TAG, String text) {
		if (isDebug) {
			Log.e("- " + TAG, text);
		}
	}

	public static void showLogD(String msg) {
		if (!isDebug)
			return;

		try {
			Throwable throwable = new Throwable();
			StackTraceElement[] elements = throwable.getStackTrace();
			String callerMethodName = elements[1].getMethodName();
			String fullClassName = elements[1].getClassName();
			// Without a dot, lastIndexOf gives -1, so the substring starts at 0 and keeps the
			// whole name; nested or anonymous classes keep their suffix, so
			// com.zenbevia.util.MyApp$1 becomes MyApp$1.
			String className = fullClassName.substring(fullClassName
					.lastIndexOf(".") + 1);
			int line = elements[1].getLineNumber();

			Log.d("- " + line + ": " + className + " : " + callerMethodName, msg);

		} catch (Exception e) {
			// Catches the index error raised if the runtime returns a stack trace with no frames,
			// so logging never throws to the caller.
			e.printStackTrace();
		}
	}

	/**
	 * Logs only the calling method's name as the message, under a tag made of line and class.
	 */
	public static void showLogD() {
		if (!isDebug)
			return;

		try {
			Throwable throwable = new Throwable();
			StackTraceElement[] elements = throwable.getStackTrace();
			String callerMethodName = elements[1].getMethodName();
			String fullClassName = elements[1].getClassName();
			String className = fullClassName.substring(fullClassName
					.lastIndexOf(".") + 1);
			int line = elements[1].getLineNumber();

			Log.d("- " + line + ": " + className, callerMethodName);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same caller lookup as showLogD(String), but logged at error level.
	 */
	public static void showLogE(String msg) {
		if (!isDebug)
			return;

		try {
			Throwable throwable = new Throwable();
			StackTraceElement[] elements = throwable.getStackTrace();
			String callerMethodName = elements[1].getMethodName();
			String fullClassName = elements[1].getClassName();
			String className = fullClassName.substring(fullClassName
					.lastIndexOf(".") + 1);
			int line = elements[1].getLineNumber();
			Log.e("- " + line + ": " + className + " : " + callerMethodName, msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showLogE() {
		if (!isDebug)
			return;

		try {
			Throwable throwable = new Throwable();
			StackTraceElement[] elements = throwable.getStackTrace();
			String callerMethodName = elements[1].getMethodName();
			String fullClassName = elements[1].getClassName();
			String className = fullClassName.substring(fullClassName
					.lastIndexOf(".") + 1);
			int line = elements[1].getLineNumber();

			Log.e("- " + line + ": " + className, callerMethodName);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showToast(String msg) {
		if (!isDebug)
			return;

		try {
			Throwable throwable = new Throwable();
			StackTraceElement[] elements = throwable.getStackTrace();
			String fullClassName = elements[1].getClassName();
			String className = fullClassName.substring(fullClassName
					.lastIndexOf(".") + 1);
			int line = elements[1].getLineNumber();
			// The toast shows line and class on its first line and the message below;
			// MyApp.getAppContext must already be set.
			Toast.makeText(MyApp.getAppContext(),
					"- " + line + ": " + className + "\n" + msg,
					Toast.LENGTH_LONG).show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows only the line number and method name, without the class.
	 */
	public static void showToast() {
		if (!isDebug)
			return;

		try {
			Throwable throwable = new Throwable();
			StackTraceElement[] elements = throwable.getStackTrace();
			String callerMethodName = elements[1].getMethodName();
			int line = elements[1].getLineNumber();
			Toast.makeText(MyApp.getAppContext(),
					"- " + line + ": " + callerMethodName, Toast.LENGTH_LONG)
					.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The log tag includes the class, but the toast leaves it out.
	 */
	public static void showToastLog() {
		if (!isDebug)
			return;

		try {
			Throwable throwable = new Throwable();
			StackTraceElement[] elements = throwable.getStackTrace();
			String callerMethodName = elements[1].getMethodName();
			String fullClassName = elements[1].getClassName();
			String className = fullClassName.substring(fullClassName
					.lastIndexOf(".") + 1);
			int line = elements[1].getLineNumber();

			Log.d("- " + line + ": " + className, callerMethodName);

			Toast.makeText(MyApp.getAppContext(),
					"- " + line + ": " + callerMethodName, Toast.LENGTH_LONG)
					.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showToastLog(String msg) {
		if (!isDebug)
			return;

		try {
			Throwable throwable = new Throwable();
			StackTraceElement[] elements = throwable.getStackTrace();
			String callerMethodName = elements[1].getMethodName();
			String fullClassName = elements[1].getClassName();
			String className = fullClassName.substring(fullClassName
					.lastIndexOf(".") + 1);
			int line = elements[1].getLineNumber();

			Log.d("- " + line + ": " + className + " : " + callerMethodName, msg);
			Toast.makeText(MyApp.getAppContext(),
					"- " + line + ": " + className + "\n" + msg,
					Toast.LENGTH_LONG).show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
