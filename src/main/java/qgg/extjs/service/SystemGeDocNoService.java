/*
 * Returns the next document number string for a rule code, or for a code together with rule
 * settings.
 */
package qgg.extjs.service;

public interface SystemGeDocNoService {

	String genNextDocNo(String code);

	String genNextDocNo(String ruleCode, String ruleName, String rulePrefix,
			String dateFormat, String format);

}
