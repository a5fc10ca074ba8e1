package com.galvonor.lang;

import java.util.Arrays;

/** 
 *	<p>
 *	This Util provides method to proceed String easily, including operations like trim, rpad and replace. 
 *	These are basic need , so creating a util class can avoid redundent and reusing prior code
 *	</p>
 *	<p>
 *	This Util is all static, this class can not be instantiated, extendable .
 *	</p>
 *	<p>
 *	<b>Thread safety : </b>  All the methods of this class are static, so it's thread safe
 *	</p>
*/
public abstract class StringUtil {
    /* These are the private class constants that signify the current state of the capitalizeSentence() method. */
private static final int STATE_SENTENCE_STARTING = 1;
/**
 * Sentence states: STARTING upper-cases the next letter, IN_PROGRESS leaves letters alone, and
 * ENDING waits for a space or control char to begin a new sentence.
 */
private static final int STATE_SENTENCE_IN_PROGRESS = 2;
private static final int STATE_SENTENCE_ENDING = 3;
    /**
     * 删除str的结尾的' '字符
     * @param str 需要操作的源String
     * @return 去除指定字符后结果，如src为null，返回null，如src=""，返回""？默认已经是这样了
     */
	public static String rtrim(String str) {
		return rtrim(str,' ');
	}
	

	/**
	 * 删除src的结尾的目标字符trimmedChar
	 * @param str 需要操作的源String
	 * @param trimmedChar 需要删除的字符
	 * @return 去除指定字符后结果，如src为null，返回null，如src=""，返回""？默认已经是这样了
	 */
public static String rtrim(String str, char trimmedChar) {
			// map null to null since it is an object
		if (str == null) {
			return null;
		}
		// The scan runs from the end and stops at -1 when every char is trimmedChar, which gives
		// "" through substring(0, 0). Example: rtrim("ab  ") tests indexes 3 and 2, stops at 1 and
		// returns "ab".
		int newLength;
			// get the index of the last char that is not trimmedChar
		for (newLength = str.length() - 1;
			 newLength >= 0 && (str.charAt(newLength) == trimmedChar);
			 newLength--)
			;
			// return a substring up to this point
		return (str.substring(0, newLength + 1));
	}
	
	/**
	 * 删除结尾的字符串，注意是整体匹配
	 * @param str 需要操作的源String
	 * @param trimmedString 需要删除的字符串
	 * @return 去除指定字符串后的结果，如src为null，返回null，如src=""，返回""？默认已经是这样了
	 * @throws NullPointerException 如果trimmedString为null，则抛出异常
	 */
	public static String rtrim(String str, String trimmedString) {
			// fail if they send in null
		if (trimmedString == null) {
			// This is checked before str, so a null trimmedString throws even when str is null.
			throw new NullPointerException();
		}
			// map null to null since it is an object
		if (str == null) {
			return null;
		}
		// Whole copies of trimmedString are removed from the end, repeatedly. Example:
		// rtrim("abxyxy", "xy") tests offsets 4, 2 and 0 and returns "ab". For "xyxy" the offset
		// reaches -2, regionMatches returns false for a negative offset, and the result is "". A
		// str shorter than trimmedString starts negative and comes back whole.
		int needleLength = trimmedString.length();
			// return src if there is no trimmedString to be found
		if (needleLength == 0) {
			return str;
		}
			// set the initial newLength to the maximum allowed value
		int newLength = str.length() - needleLength;
			// while there are still trimmedString to be found,
			// move newLength to the left
		while (str.regionMatches(newLength, trimmedString, 0, needleLength)) {
			newLength = newLength - needleLength;
		}
			// return a substring up to this point
		return (str.substring(0, newLength + needleLength));
	}
	
	/**
	 * 删除str开头的' '字符
	 * @param str 需要操作的源String
	 * @return 去除指定字符后结果，如src为null，返回null，如src=""，返回""？默认已经是这样了
	 */
	public static String ltrim(String str) {
		return ltrim(str,' ');
	}
	
	/**
	 * 删除str开头的指定字符
	 * @param str 需要操作的源String
	 * @param trimmedChar 需要删除的字符
	 * @return 去除指定字符后结果，如src为null，返回null，如src=""，返回""？默认已经是这样了
	 */
	public static String ltrim(String str, char trimmedChar) {
			// map null to null since it is an object
		if (str == null) {
			return null;
		}
		int newStartIdx;
		// Example: ltrim("  ab") returns "ab". A string made only of trimmedChar ends with
		// newStartIdx == size and returns "".
		int size = str.length();
			// get the index of the first char that is not trimmedChar
		for (newStartIdx = 0;
			 newStartIdx < size && (str.charAt(newStartIdx) == trimmedChar);
			 newStartIdx++)
			;
			// return a substring from this point
		return (str.substring(newStartIdx));
	}
	

	/**
	 * ltrim相关方法，参考rtrim
	 * @param str 需要操作的源String
	 * @param trimmedString 需要删除的字符串
	 * @return 去除指定字符后结果，如src为null，返回null，如src=""，返回""？默认已经是这样了
	 * @throws NullPointerException 如果trimmedString为null
	 */
	public static String ltrim(String str, String trimmedString) {
			// fail if they send in null
		if (trimmedString == null) {
			throw new NullPointerException();
		}
			// map null to null since it is an object
		if (str == null) {
			return null;
		}
		// Whole copies are removed from the start. regionMatches returns false once the offset
		// plus needleLength passes the end, so ltrim("xyxya", "xy") returns "a".
		int needleLength = trimmedString.length();
			// return src if there is no trimmedString to be found
		if (needleLength == 0) {
			return str;
		}
			// start at the beginning of the string
		int newStartIdx = 0;
			// while there are still trimmedString to be found,
			// move newStartIdx to the right
		while (str.regionMatches(newStartIdx, trimmedString, 0, needleLength)) {
			newStartIdx = newStartIdx + needleLength;
		}
			// return a substring from this point
		return (str.substring(newStartIdx));
	}
	
	/**
	 * 向str的右边填充' '，直到整个字符串长度达到desiredLength
	 * @param str 需要操作的源String
	 * @param desiredLength 需要达到的长度
	 * @return 填充结果，如果src达到了desiredLength，返回原字符串，如果src为null，返回null
	 */
	public static String rpad(String str, int desiredLength) {
		return rpad(str,desiredLength,' ');
	}
	
	
	/**
	 * 向str的右边填充指定字符padChar，直到整个字符串长度达到desiredLength
	 * @param str 需要操作的源String
	 * @param desiredLength 需要达到的长度
	 * @param padChar 填充的字符
	 * @return 填充结果，如果src达到了desiredLength，返回原字符串，如果src为null，返回null
	 */
	public static String rpad(String str, int desiredLength, char padChar) {
			// map null to null since it is an Object
		if (str == null) {
			return null;
		}
		// When desiredLength is at or below the current length, including zero or negative, str
		// itself is returned and is never truncated.
		int length = str.length();
			// same strategy as ltrim/rtrim
			// of returning the original String
			// to save object creation and gc if possible
		if (length >= desiredLength) {
			return str;
		} else {
			// Example: rpad("ab", 5, '*') gives "ab***".
			char[] result = new char[desiredLength];
				// copy over the original chars
			str.getChars(0, length, result, 0);
				// add padChars
			Arrays.fill(result, length, desiredLength, padChar);
			return String.valueOf(result);
		}
	}
	
	/**
	 * 使用padString反复填充source的右边的空位，知道src达到长度desiredLength
	 * @param str 需要操作的源String
	 * @param desiredLength 需要达到的长度
	 * @param padString 填充的字符
	 * @return 填充结果，如果src达到了desiredLength，返回原字符串，如果src为null，返回null
	 * @throws NullPointerException 如果padString为null
	 */
	public static String rpad(String str, int desiredLength, String padString)
	{
			// fail if they send in null
		if (padString == null) {
			throw new NullPointerException();
		}
		if (str == null) {
			return null;
		}
		int length = str.length();
		// An empty padString would make addStringPadding loop forever, so str is returned
		// unchanged instead.
		if (length >= desiredLength || padString.length() == 0) {
			return str;
		} else { 
			// Example: rpad("ab", 7, "xyz") gives "abxyzxy", with the last copy of padString cut
			// short.
			char[] result = new char[desiredLength];
				// copy over the original chars
			str.getChars(0, length, result, 0);
				// add padding
			addStringPadding(result,length,desiredLength,padString);
				// return the result 
			return String.valueOf(result);
		}
	}
	
	/**
	 *	向str的左边填充' '，直到整个字符串长度达到desiredLength
	 * @param str 需要操作的源String
	 * @param desiredLength 需要达到的长度
	 * @return 填充结果，如果src达到了desiredLength，返回原字符串，如果src为null，返回null
	 */
	public static String lpad(String str, int desiredLength) {
		return lpad(str,desiredLength,' ');
	}

	
	/**
	 * 向str的左边填充指定字符padChar，直到整个字符串长度达到desiredLength
	 * @param str 需要操作的源String
	 * @param desiredLength 需要达到的长度
	 * @param padChar 填充的字符
	 * @return 填充结果，如果src达到了desiredLength，返回原字符串，如果src为null，返回null
	 */
	public static String lpad(String str, int desiredLength, char padChar) {
			// !!! note that this is the same code as rpad
			// !!! except the padChars are inserted before the original source
			// map null to null since it is an Object
		if (str == null) {
			return null;
		}
		int length = str.length();
			// same strategy as ltrim/rtrim
			// of returning the original String
			// to save object creation and gc if possible
		if (length >= desiredLength) {
			return str;
		} else {
			// Example: lpad("7", 3, '0') gives "007", where newStart = 2 pad chars come before the
			// original.
			char[] result = new char[desiredLength];
				// add padChars before the original since this is left pad
			int newStart = desiredLength - length;
			Arrays.fill(result, 0, newStart, padChar);
				// copy over the original chars
			str.getChars(0, length, result, newStart);
			return String.valueOf(result);
		}
	}

	/**
	 * 使用padString反复填充source的左边的空位，知道src达到长度desiredLength
	 * @param str 需要操作的源String
	 * @param desiredLength 需要达到的长度
	 * @param padString 填充的字符
	 * @return 填充结果，如果src达到了desiredLength，返回原字符串，如果src为null，返回null
	 * @throws NullPointerException 如果padString为null
	 */
	public static String lpad(String str, int desiredLength, String padString)
	{
			// fail if they send in null
		if (padString == null) {
			throw new NullPointerException();
		}
		if (str == null) {
			return null;
		}
		int length = str.length();
		if (length >= desiredLength || padString.length() == 0) {
			return str;
		} else { 
			char[] result = new char[desiredLength];
				// add padding
			int newStart = desiredLength - length;
			// The padding is laid from index 0, so padString keeps its start and the cut falls
			// next to str: lpad("ab", 7, "xyz") gives "xyzxyab".
			addStringPadding(result,0,newStart,padString);
				// copy over the original chars
			str.getChars(0, length, result, newStart);
				// return the result 
			return String.valueOf(result);
		}
	}

	/**
	 * 在str的两边填充' '，直到达到desiredLength，如果不是对称填充，优先级如下：左边>右边
	 * @param str 需要操作的源String
	 * @param desiredLength 需要达到的长度
	 * @return 填充结果，如果src达到了desiredLength，返回原字符串，如果src为null，返回null
	 */
	public static String cpad(String str, int desiredLength) {
		return cpad(str,desiredLength,' ');
	}
	
	/**
	 * 在str的两边填充padChar，直到达到desiredLength，如果不是对称填充，优先级如下：左边>右边
	 * @param str 需要操作的源String
	 * @param desiredLength 需要达到的长度
	 * @param padChar 填充的字符
	 * @return 填充结果，如果src达到了desiredLength，返回原字符串，如果src为null，返回null
	 */
	public static String cpad(String str, int desiredLength, char padChar) {
			// map null to null since this is an object
		if (str == null) {
			return null;
		}
		int length = str.length();
			// this strategy of returning the original String
			// was used to save object creation and gc
		if (length >= desiredLength) {
			return str;
		} else {
			char[] result = new char[desiredLength];
				// if their is no string, just fill with the pad char
			if (length == 0) {
				Arrays.fill(result, padChar);
			} else { // if their is a value, figure out how to center it.  
                    // The rightpad length is rounded down and 
                    // the leftpad length is rounded up
				int charsToAdd = desiredLength - length;
				// Example: centring "ab" in 7 adds 5 chars, 2 on the right and 3 on the left, so
				// an odd extra char goes left.
				int rightPadLength = charsToAdd / 2;
				int leftPadLength = charsToAdd - rightPadLength;
					// start with  the left pad
				Arrays.fill(result, 0,
					 leftPadLength, padChar);
					// add the original
				str.getChars(0,length,result,leftPadLength);
					// add the right pad
				Arrays.fill(result,desiredLength-rightPadLength,desiredLength, padChar);
			}
			return String.valueOf(result);
		}
	}

	/**
	 * 使用padString反复填充str的两边，直到达到desiredLength，如果不是对称填充，优先级如下：左边>右边
	 * @param str 需要操作的源String
	 * @param desiredLength 需要达到的长度
	 * @param padString 填充的字符
	 * @return 填充结果，如果src达到了desiredLength，返回原字符串，如果src为null，返回null
	 * @throws NullPointerException 如果padString为null
	 */
	public static String cpad(String str, int desiredLength, String padString)
	{
			// fail if they send in null
		if (padString == null) {
			throw new NullPointerException();
		}
		if (str == null) {
			return null;
		}
		int length = str.length();
		if (length >= desiredLength || padString.length() == 0 ) {
			return str;
		} else { 
			char[] result = new char[desiredLength];
			int charsToAdd = desiredLength - length;
				// start with  the left pad
			int rightPadLength = charsToAdd / 2;
			int leftPadLength = charsToAdd - rightPadLength;
			// Each side restarts padString from its first char: cpad("ab", 7, "xy") gives
			// "xyxabxy".
			addStringPadding(result,0,leftPadLength,padString);
				// add the original
			str.getChars(0,length,result,leftPadLength);
				// add the right pad
			addStringPadding(result,desiredLength-rightPadLength,desiredLength,padString);
				// return the result 
			return String.valueOf(result);
		}
	}

	/**
	 * 反复填充结果到results指定的位置，从fromIndex到toInex，填充的结果为padString
	 * @param results 填充的目标数组
	 * @param fromIndex 填充的开始位置
	 * @param toIndex 填充的结束位置
	 * @param padString 填充的字符
	 */
	private static void addStringPadding(char[] results,int fromIndex,int toIndex,String padString) {
		// Fills [fromIndex, toIndex), copying padString from its start on each pass and cutting
		// the last copy short. padString must be non-empty, since with length 0 lengthToAdd stays
		// 0 and the loop never ends. Every caller returns early for that case.
		int padStringLength = padString.length();
		for (int x = fromIndex; 
			 x < toIndex;  
			) {
				// figure out how much of the string should be added,
				// for the last add this is the delta between where we are and 
				// where we want to be
			int spaceLeft = toIndex - x;
				// use the smaller of the spaceLeft
				// or the remaining padString length
			int lengthToAdd;
			if(padStringLength<= spaceLeft) {
				lengthToAdd = padStringLength;
			} else {
				lengthToAdd = spaceLeft;
			}
				// add the string
			padString.getChars(0,lengthToAdd,results,x);
				// update the index
			x= x + lengthToAdd;
		}
		return;
	}

	/**
	 * 判断str是否null，很简单~
	 * @param possiblyNull 非确定的参数
	 * @return 如果参数确实为null，返回true
	 */
	public static boolean isNullString(String possiblyNull) {
		if (possiblyNull == null) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * 等同于 possiblyNull== null?"":possiblyNull
	 * @param possiblyNull 非确定的参数
	 * @return 非空的String
	 */
	public static String nullValue(String possiblyNull) {
		return possiblyNull == null ? "" : possiblyNull ;
	}
	
	/**
	 * 该方法同nullValue（1个参数），只是用一个用参数替换另一个参数罢了
	 * @param possiblyNull 非确定的参数
	 * @param valueWhenNull 当possiblyNull==null时的取值
	 * @return 非空的String
	 * @throws NullPointerException 当valueWhenNull也为null的时候
	 */
	public static String nullValue(String possiblyNull, String valueWhenNull) {
		// Throws only when both arguments are null. A null valueWhenNull is fine while
		// possiblyNull is non-null.
		if (possiblyNull==null) {
			if(valueWhenNull==null){
				throw new NullPointerException();
			}else{
				return valueWhenNull;
			}
		} else {
			return possiblyNull;
		}
	}
	
	/**
	 * 字符串首字母大写
	 * @param newString 需要操作的源String
	 * @return 字符串
	 */
	public static String capitalizeFirst(String newString) {
		return doCapitalizeWords(newString,true);
	}


	/**
	 *	使每句话的首字母大写（1.每句话的定义见代码，应该是文文明明的句子，2.结尾标点后面应该有空格或其他，防止类似小数点，不过credit card number形式的依然会出错，3.不考虑引号问题）
	 * @param newString 需要操作的源String
	 * @return 首字母大写后的String，如果src为null或者""，返回本身
	 */
	public static String capitalizeSentence(String newString) {
			// map null to null because it is an object
		if (newString == null) {
			return null;
		}
		int size = newString.length();
		if (size == 0) {
			return newString;
		}
		// The method works on a char copy and builds a new String only when a letter changed.
		// Otherwise the same instance comes back.
		char[] outputChars = newString.toCharArray();
		boolean replaced = false;
			// for sentences, start in the sentence starting state
		int state = STATE_SENTENCE_STARTING;
		for (int x = 0; x < size; x++) {
			char currentChar = outputChars[x];
			int currentType = Character.getType(currentChar);
			switch (currentType) {
			// Spaces and control chars such as newline or tab start a new sentence only after an
			// ending. They never affect a sentence in progress.
			case Character.SPACE_SEPARATOR:
			case Character.CONTROL:
				if (state == STATE_SENTENCE_ENDING) {
					// reset to starting since we just started a new sentence
					state = STATE_SENTENCE_STARTING;
				}
				break;
			// Any OTHER_PUNCTUATION char, such as '.', '!', '?', ',' or ':', ends the sentence,
			// but only a following space or control char starts a new one. So "3.5 kg" keeps its 5
			// and "a.b" leaves b lower case.
			case Character.OTHER_PUNCTUATION:
				state = STATE_SENTENCE_ENDING;
				break; 
			default:
				// Digits and other non-letters still move the state to in progress, so "1st. go"
				// gives "1st. Go" with the s left lower case.
				if (state == STATE_SENTENCE_STARTING) {
					if (Character.isLetter(currentChar)) {
						outputChars[x] = Character.toUpperCase(currentChar);
						replaced = true;
					}
				}
				// set the state to sentence in process since they started a word
				// or the space case above
				state = STATE_SENTENCE_IN_PROGRESS;
				break;
			}
		}
			// as an optimization avoid object creation if we have no changes
		if (replaced) {
				return String.valueOf(outputChars);
		} else {
			return newString;
		}
	}

	/**
	 *	每个单词的首字母大写(单词的给定见代码)
	 * @param newString 需要操作的源String
	 * @return 每个单词首字母大写后的String，如果src为null或者""，返回本身
	 */
	public static String capitalizeAll(String newString) {
		return doCapitalizeWords(newString, false);
	}
	
	/**
	 * 首字母大写的实现
	 * @param newString 需要操作的源String
	 * @param justFirst 如果为true，则只对最开始的那个单词的首字母大写
	 * @return 每个单词首字母大写后的String，如果src为null或者""，返回本身
	 */
	private static String doCapitalizeWords(String newString, boolean justFirst) {
			// map null to null because it is an object
		if (newString == null) {
			return null;
		}
		int size = newString.length();
		if (size == 0) {
			return newString;
		}
		// A word starts after any dash, bracket, other punctuation or space separator. Control
		// chars such as tab fall into default and do not start a word.
		// capitalizeAll("o'neil-smith") gives "O'Neil-Smith".
		char[] outputChars = newString.toCharArray();
		boolean replaced = false;
		boolean start = true;
		boolean completed=false;
		for(int x = 0; x < size && !completed; x++) {
			char currentChar = outputChars[x];
			switch(Character.getType(currentChar)) {
			case Character.DASH_PUNCTUATION:
			case Character.START_PUNCTUATION:
			case Character.END_PUNCTUATION: 
			case Character.OTHER_PUNCTUATION: 
			// in these cases to not worry about state
			case Character.SPACE_SEPARATOR:
				// for these cases, there is no state
			   // just set the new state to promote the next word
				start = true;
				break;
				default: 
					// if this is the start of the sentence
					if (start) {  
						if (Character.isLetter(currentChar)) {
							outputChars[x] = Character.toUpperCase(currentChar);
							replaced = true;
						}
							// set justFirst to true to differentiate
							// capitalizeFirst for capitalizeAll
						if (justFirst) {
							completed = true; 
						}
					}
					start = false;
					break;
			}
		}
		if (replaced) {
			return String.valueOf(outputChars);
		} else {
			return newString;
		}
	}
		
	/**
	 * 替换字符串
	 * @param src 需要操作的字符串
	 * @param toSearch 被替换的字符串
	 * @param toReplace 替换的字符串
	 * @return 替换后的字符串
	 * @throws NullPointerException toReplace或者toSearch为null
	 */
	public static String replace(String src, String toSearch,
			                                 String toReplace)
	{
			// fail if they send in null
		if (toReplace == null || toSearch == null) {
			throw new NullPointerException();
		}
			// map null to null since it is an object
		if (src == null) {
			return null;
		}
		// An empty toSearch, or one longer than src, returns src unchanged.
		int toSearchLength = toSearch.length();	 
		int srcSize = src.length();
		if ((srcSize == 0) ||
			toSearchLength == 0 || 
			toSearchLength > srcSize) {
			return src;
		}
		int currentPatternIndex = src.indexOf(toSearch);
			// return src if it does not contain toSearch
		if (currentPatternIndex < 0) {
			return src;
		}
			// setup a temporary variable to hold the filtered string.
			// to cut down on the number of appends and object creates, 
			// the new value will be padded by 16 characters
		StringBuffer filteredValue = new StringBuffer(srcSize+16);
		char[] srcChars = src.toCharArray();
		boolean addingReplacement = toReplace.length() > 0;
		// Matches are found left to right and never overlap, because the search resumes after each
		// match: replace("aaa", "aa", "b") gives "ba". An empty toReplace just deletes the
		// matches.
		int lastIndex = 0;
			// manually replace the strings 
		do {
			filteredValue.append(srcChars, lastIndex, 
						 currentPatternIndex - lastIndex);
			if (addingReplacement) {
				filteredValue.append(toReplace);
			}
			lastIndex = currentPatternIndex + toSearchLength;
		} while ((currentPatternIndex = src.indexOf(toSearch, lastIndex))
				 >= 0);
		// Appends the text after the last match, if there is any.
		if (lastIndex < srcSize) {
			 filteredValue.append(srcChars, lastIndex, srcSize - lastIndex);    
		}
		return filteredValue.toString();
	}
	
	/**
	 * 统计匹配字符
	 * @param str 需要操作的源String
	 * @param counter 需要统计的字符
	 * @return 统计结果
	 * @throws NullPointerException str为null
	 */
	public static int count (String str,char counter) {
		int setCount = 0;
			// fail if they send in null
		if(str==null) { 
			throw new NullPointerException();
		}
		// Moving one past each hit keeps indexOf from finding the same char again.
		int currentIndex=0;
			while ((currentIndex=str.indexOf(counter,currentIndex))>=0) {
				setCount++;
				currentIndex++;
			}
		return setCount;
	}

	/**
	 * 统计匹配字符
	 * @param str 需要操作的源String
	 * @param counter 需要统计的字符
	 * @param caseInsensitive 是否忽略大小写，false表示区分
	 * @return 统计结果
	 * @throws NullPointerException str为null
	 */
	public static int count (String str,char counter, boolean caseInsensitive) {
			// fail if they send in null
		if (str==null) {
			throw new NullPointerException();
		}
		if(caseInsensitive==false) {
			return count(str,counter);
		}
		int size = str.length();
		if(size==0) {
			return 0;
		}
		int currentIndex = 0;
			// get the upper and lower case representations of 
			// the character we are looking for
		char upperCounter = Character.toUpperCase(counter);
		// A char counts if it equals counter, or if its upper or lower case form matches that of
		// counter. So counting 'a' matches both "a" and "A".
		char lowerCounter = Character.toLowerCase(counter);
			// the current char from the source
		char currentChar;
		int setCount = 0;
		while (currentIndex < size) {
				// check if this matches any of the case types
			if((currentChar = str.charAt(currentIndex))==counter ||
				Character.toUpperCase(currentChar)==upperCounter ||
				Character.toLowerCase(currentChar)==lowerCounter) {
				setCount++;
				}
				// increment to the next char
			currentIndex++;
		}
		return setCount;
	}
	
	/**
	 * 统计pattern在src中的次数.Counts the occurrences of pattern within src. If pattern is zero length or src has zero length, then return 0.
	 * @param src
	 * @param pattern
	 * @return occurrence count  
	 * @exception NullPointerException if pattern or src are null
	 */
	public static int count(String src, String pattern) {
		int setCount = 0;
		if ((src == null) || (pattern == null)) {
			throw new NullPointerException();
		}
		int patternLength = pattern.length();
		if ((patternLength == 0) || (src.length() == 0)) {
			return 0;
		}
		// Skipping patternLength after each hit counts non-overlapping matches: count("aaaa",
		// "aa") is 2, not 3.
		int currentIndex = 0;
		while ((currentIndex=src.indexOf(pattern,currentIndex))>=0) {
			setCount++;
			currentIndex=currentIndex+patternLength;
		}
		return setCount;
	}

	/**
	 * 统计pattern在str中的次数.
	 * @param src 需要操作的源String
	 * @param pattern 需要统计的字符串
	 * @param caseInsensitive  是否忽略大小写，false表示区分
	 * @return 统计结果
	 * @exception NullPointerException if pattern or src are null
	 */
	public static int count(String src, String pattern, boolean caseInsensitive){
			// if the caller doesn't want case insensitivity, use the default impl.
		if(caseInsensitive == false) {
			// For a case-sensitive count, the null checks are done by count(src, pattern).
			return count(src,pattern);
		}
			// fail if they send in null
		if ((src == null) || (pattern == null)) {
			throw new NullPointerException();
		}
		boolean ignoreCase = true;
		int setCount = 0;
		int size = src.length();
		int patternLength = pattern.length();
		if ((size == 0)  || (patternLength == 0)) {
			return 0;
		}
		int currentPosition = 0;
		// This is the last offset where a full match still fits. As in the case-sensitive version,
		// matches do not overlap.
		int lastPossiblePatternStart = size - patternLength;
		while (currentPosition <= lastPossiblePatternStart) {
			if( src.regionMatches(ignoreCase,currentPosition, pattern, 0, patternLength)){
				setCount++;
					// go to the next index
				currentPosition += patternLength;
			} else {
					// since this is a brute force approach,
					// to increase the efficiency we would need the previous matches 
					// so we can use a Boyer-Moore algorithm for example
					// go to the next index
				currentPosition++;
			}
		}
		return setCount;
	}

}
