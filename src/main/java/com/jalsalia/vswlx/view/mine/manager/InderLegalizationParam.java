package com.jalsalia.vswlx.view.mine.manager;

import com.jalsalia.vswlx.base.utils.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InderLegalizationParam {
	
	public static InderLegalizationParam instance;
	
	/**
	 * Created on first call and reused afterwards.
	 */
	public static InderLegalizationParam getInstance() {
		if (instance == null) {
			instance = new InderLegalizationParam();
		} 
		
		return instance;
	}
	
	
	
	
	/**
	 * True for a number that passes its type's rule. An empty or null number returns false, and
	 * types without their own rule return true. adjustID returns true for a valid number, while the
	 * rules for types 2, 3, 5, 8 and 9 return true for an invalid one, so their results are negated.
	 */
	public boolean filtIllegalParams(int typeId, String identityNumber){
		boolean result = false;
		
		if (StringUtil.emptyOrNull(identityNumber)) {
			return result;
		}
		
		switch (typeId) {
		case 1:
			result = adjustID(identityNumber);
			break;
		case 2:
			result = !adjustPassport(identityNumber);
			break;
		case 3:
			result = !adjustResidence(identityNumber);
			break;
		case 5:
			result = !adjustMilitary(identityNumber);
			break;
		case 8:
			result = !adjustTWPassport(identityNumber);
			break;
		case 9:
			result = !adjustPassport(identityNumber);
			break;
		default:
			result = true;
			break;
		}
		
		return result;
		
	}
	
	public boolean adjustID(String idNum){
		boolean result = true;
		
		// Accepts 15 or 18 characters, all digits except the last, which may also be a letter.
		Pattern idNumPattern = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
		// 通过Pattern获得Matcher  
		Matcher idNumMatcher = idNumPattern.matcher(idNum); 
		
		if (idNumMatcher.matches()) {
			Pattern birthDatePattern = Pattern.compile("\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
			Matcher birthDateMather = birthDatePattern.matcher(idNum); 
			if (birthDateMather.find()) {
				String year = birthDateMather.group(1);
				String month = birthDateMather.group(2);
				String date = birthDateMather.group(3);
				String birthDate = year + "-" + month + "-" + date;
			}
		}else{
			result = false;;
		}
		
		
		return result;
	}
	
	
	/**
	 * 
	 * @param passport:passport
	 * @return 不符合规则，返回true，符合规则，返回false
	 */
	public static boolean adjustPassport(String passport) {
		// One word character, then eight digits, e.g. "G12345678". \w also admits a digit or
		// underscore.
		String regExp = "^\\w{1}\\d{8}$";
		return !passport.matches(regExp);
	}
	/**
	 * 
	 * @param militaryCard:machage
	 * @return 不符合规则，返回true，符合规则，返回false
	 */
	public static boolean adjustMilitary(String militaryCard) {
		String regExp = "^\\d{8}$";
		return !militaryCard.matches(regExp);
	}
	
	/**
	 * 
	 * @param residence:residence_warrant
	 * @return 不符合规则，返回true，符合规则，返回false
	 */
	public static boolean adjustResidence(String residence) {
		String regExp = "^\\d{9}$";
		return !residence.matches(regExp);
	}

	/**
	 * 
	 * @param TWpassport:passCard
	 * @return 不符合规则，返回true，符合规则，返回false
	 */
	public static boolean adjustTWPassport(String TWpassport) {
		// Same as the passport rule, but with nine digits.
		String regExp = "^\\w{1}\\d{9}$";
		return !TWpassport.matches(regExp);
	}
	
	
}
