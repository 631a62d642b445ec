package com.cyvedex.web.controller;

import com.cyvedex.domain.BaseDomain;
import com.cyvedex.service.CrudService;
import com.cyvedex.web.response.RestResponse;

import org.springframework.web.bind.annotation.PostMapping;

/**
 * Insert and update of the entity T from the request's parameters, each answering the row's id.
 */
public abstract class CrudController<T extends BaseDomain> extends SimpleController {

	public abstract CrudService<T> getService();

	@PostMapping("/insert")
	public RestResponse insert(T entity) {
		getService().insert(entity);
		return RestResponse.success(entity.getId());
	}

	@PostMapping("/update")
	public RestResponse update(T entity) {
		getService().updateSelective(entity);
		return RestResponse.success(entity.getId());
	}
}
