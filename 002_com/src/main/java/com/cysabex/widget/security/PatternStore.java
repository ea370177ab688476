package com.cysabex.widget.security;

import android.content.Context;

import com.velteren.common.util.SharedDataTool;

import java.util.Arrays;
import java.util.List;

/**
 * Converts patterns to the string stored under "lock_pwd" and saves them.
 */
public final class PatternStore
{
	private Context context;

	public PatternStore(Context context)
	{
		this.context = context;
	}

	/**
	 * Serialize a pattern.
	 * 
	 * @param pattern
	 *          The pattern.
	 * @return The pattern in string form.
	 */
	public static String encodePattern(List<LockPatternView.PatternCell> pattern)
	{
		if (pattern == null)
		{
			// A null pattern yields an empty string instead of throwing.
			return "";
		}
		final int patternSize = pattern.size();
		byte[] res = new byte[patternSize];
		for (int i = 0; i < patternSize; i++)
		{
			LockPatternView.PatternCell cell = pattern.get(i);
			// Cell index is row*3+column. For example, row 1, column 2 gives 5. Values 0 to 8 fit
			// in a byte.
			res[i] = (byte) (cell.row * 3 + cell.column);
		}
		// The format is "[0, 4, 8]". Callers strip the brackets and spaces to parse it, and saved
		// values are compared as strings, so changing the format breaks both.
		return Arrays.toString(res);
	}

	/**
	 * Save a lock pattern.
	 * 
	 * @param pattern
	 *          The pattern to save.
	 */
	public final void savePattern(List<LockPatternView.PatternCell> pattern)
	{
		// 保存图形密码
		SharedDataTool.setSharedData(this.context, "lock_pwd",
				encodePattern(pattern));
	}
}
