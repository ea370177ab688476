package com.velteren.bet.math;

/**
 * Static helpers for counting bets: plain combinations, and sums of products over combinations.
 */
public class CommonLogic{

	/**
	 * 计算组合值C(n,k)
	 * 
	 * @param n
	 *            从n个样本中 取出获得组合
	 * @param k
	 *            取到的样本
	 * @return int 获得的组合数目
	 */
	public static int combination(int n, int k) {
		if (n < 0 || k < 0 || n < k) {
			return 0;
		}
		
		// C(n,k) equals C(n,n-k), so the smaller k means fewer loop steps.
		if (k >= (n - k)) {
			k = n - k;
		}
		if (k == 0) {
			return 1;
		} else {
			int j = n - 1;
			for (int i = 2; i <= k; i++) {
				// The division is always exact, because the running value is itself a combination
				// count. For example, C(5,2) gives 5*4/2 = 10. Large n can overflow int.
				n = n * j / i;
				j--;
			}
		}
		return n;
	}

	/**
	 * 从n个不同元素中取其中p(p<=n)个元素的所有组合（strIndex为这n个数组成的数组），
	 * 对每种组合求各元素值之积，累加后乘以倍数
	 */
	public static int combineTotalCount(String[] strIndex, int multiple, int n, int p) {
		int i, j, first;
		if (p > n) {
			p = n;
		}
		int[] number = new int[p + 1]; // 当前在第几个元素

		for (i = 0; i <= p; i++) {
			number[i] = i - 1;
		}
		i = p; // 第i个元素有值在增加
		first = 1; // 计算第一次组合
		int total = 0;
		// number[0] stays -1 as a sentinel, and the loop ends once the carry reaches it.
		while (number[0] == -1) {
			if (first != 0) { // 对第一种排列求总共的注数，累加
				int tmp = 1;
				for (j = 1; j <= p; j++) {
					// Every entry of strIndex must parse as an integer.
					tmp *= Integer.valueOf(strIndex[number[j]]).intValue();
				}
				total += tmp * multiple;
				first = 0;
			}
			number[i]++;
			if (number[i] == n) { // 当前位置的元素变为0，进到上一个元素
				number[i] = 0;
				i--;
			} else if (i < p) { // 从这个位置开始要重初，进到下一个元素
				i++;
				number[i] = number[i - 1];
			} else if (i == p) { // 当是第后一个元素时得到一种排列
				first = 1;
			}
		}
		return total;
	}

	/**
	 * 判断某个值是否在数组中
	 * 
	 * @param array
	 *            数组名
	 * @param c
	 *            需要判断的值
	 * @return boolean 是否在
	 */
	public static boolean isContainsFromArr(Object[] array, Object c) {
		return indexOfArray(array, c) >= 0;
	}

	/**
	 * 判断对象在数组中出现的位置
	 * 
	 * @param array
	 *            数组名
	 * @param c
	 *            需要判断的值
	 * @return int 出现的位置
	 */
	public static int indexOfArray(Object[] array, Object c) {
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				// A null element throws NullPointerException.
				if (array[i].equals(c)) {
					return i;
				}
			}
		}
		return -1;
	}
}
