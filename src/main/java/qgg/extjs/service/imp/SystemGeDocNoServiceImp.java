/*
 * Produces sequential document numbers from rules stored per code: the prefix, then today's date
 * in the rule's pattern, then the counter in the rule's format. A rule missing for a code is
 * created on first use with its counter at zero. When a date pattern is set, the counter restarts
 * whenever the formatted date changes, so under the default pattern numbering restarts each day.
 */
package qgg.extjs.service.imp;

import gzq.utils.release.StringUtilRK;

import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import qgg.extjs.dao.SystemGeDocNoDao;
import qgg.extjs.entity.SystemGeDocNo;
import qgg.extjs.exception.MessageInfoException;
import qgg.extjs.service.SystemGeDocNoService;

@Service
public class SystemGeDocNoServiceImp implements SystemGeDocNoService {

	@Resource
	private SystemGeDocNoDao systemGeDocNoDao;
	
	private SystemGeDocNo genRule(String code) {
		// Default rule: no name or prefix, the daily pattern yyyyMMdd, and the counter format set
		// by the overload below.
		return genRule(code,null,null,"yyyyMMdd",null);
	}
	private SystemGeDocNo genRule(String code, String name, String prefix,
			String dateFormat, String format) {
		if(StringUtils.isEmpty(code))throw new MessageInfoException("单据自动规则必须指定CODE");
		// An empty format falls back to four zero-padded digits.
		if(StringUtils.isEmpty(format)) format = "%04d";
		
		SystemGeDocNo gdoc = new SystemGeDocNo();
		gdoc.setCode(code);
		gdoc.setName(name);
		gdoc.setPrefix(prefix);
		gdoc.setDateFormat(dateFormat);
		gdoc.setFormat(format);
		gdoc.setCurrentIndex(0);
		
		systemGeDocNoDao.save(gdoc);
		return gdoc;
	}
	

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public String genNextDocNo(String ruleCode, String ruleName, String rulePrefix,
			String dateFormat, String format) {
		SystemGeDocNo geDocNo = systemGeDocNoDao.findByCode(ruleCode);
		if(geDocNo == null){//没有则自动生成规则
			geDocNo = genRule(ruleCode, ruleName, rulePrefix,dateFormat,format);
		}
		// Once the rule exists, numbering goes through the single-code path, so the passed
		// settings matter only when the rule is first created.
		return genNextDocNo(ruleCode);
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public String genNextDocNo(String code) {
		// A blank code gives null instead of a number.
		if(StringUtils.isBlank(code))return null;
		SystemGeDocNo geDocNo = systemGeDocNoDao.findByCode(code);
		if(geDocNo == null){
			geDocNo = genRule(code);
		}
		
		resetCurrentIndex(geDocNo);
		String nextdocno = "";
		//编号规则
		String prefix = geDocNo.getPrefix();
		if(StringUtils.isNotBlank(prefix)){
			nextdocno += prefix;
		}
		String dateFormat = geDocNo.getDateFormat();
		if(StringUtils.isNotBlank(dateFormat)){
			nextdocno += StringUtilRK.formatDate(new Date(), dateFormat);
		}
		// Example: prefix "PO", formatted date D, stored index 6 and format %04d give "PO" + D +
		// "0007". The index is then advanced on the loaded rule with no explicit save call here.
		nextdocno += String.format(geDocNo.getFormat(), geDocNo.getCurrentIndex() + 1);
		geDocNo.setCurrentIndex(geDocNo.getCurrentIndex() + 1);
		return nextdocno;
	}
	
	private void resetCurrentIndex(SystemGeDocNo geDocNo) {
		//如果日期未指定为不需要当前日期自动生成
		if(StringUtils.isBlank(geDocNo.getDateFormat()))return;
		String fdate = StringUtilRK.formatDate(new Date(), geDocNo.getDateFormat());
		// Only a change in the formatted date string resets the counter; calls that format to the
		// same date keep counting.
		if(!fdate.equals(geDocNo.getCurrentDate())){ //如果当前日期规则变化，重置索引从0开始
			geDocNo.setCurrentDate(fdate);
			geDocNo.setCurrentIndex(0);
		}
	}

}
