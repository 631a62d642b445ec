// Stand-in for the MyBatis-JPA helper that no registry serves (see README): a criteria that reads
// one page of rows, and the answer that carries them.
package com.simple.mybatis;

import java.util.List;

public class Page extends JpaCriteria {
	private final int pageNum;
	private final int pageSize;
	// read by the LIMIT of selectPage and of the mapper XML
	private final int offset;
	private List<?> list;

	public Page(int pageNum, int pageSize) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.offset = (pageNum - 1) * pageSize;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public List<?> getList() {
		return list;
	}

	public void setList(List<?> list) {
		this.list = list;
	}
}
