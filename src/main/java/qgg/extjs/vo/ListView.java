/*
 * Returns one page of rows together with the total record count that the front end needs for
 * paging.
 */
package qgg.extjs.vo;

import java.util.List;

/**
 * 分页列表返回对象
 */
public class ListView {

	private List<Object> datas;
	private Long totalRecord;

	public List<Object> getDatas() {
		return datas;
	}

	public void setDatas(List<Object> datas) {
		this.datas = datas;
	}

	public Long getTotalRecord() {
		return totalRecord;
	}

	public void setTotalRecord(Long totalRecord) {
		this.totalRecord = totalRecord;
	}
}
