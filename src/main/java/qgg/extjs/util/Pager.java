/*
 * Carries one page of query results: the rows, the offset and size used to fetch them, and the
 * total count. The total stays null until it is set.
 */
package qgg.extjs.util;

import java.util.List;

/**
 * 分页结果：当前页数据、页码、每页条数与总条数
 */
public class Pager {

	private List<Object> datas;
	private int offset;
	private int size;
	private Long total;

	public List<Object> getDatas() {
		return datas;
	}

	public void setDatas(List<Object> datas) {
		this.datas = datas;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}
}
