/*
 * Exposes the example order endpoints under example/order. The inherited base controller routes go
 * through the injected ExtJsService, and one extra PUT checks or unchecks an order by id.
 */
package qgg.extjs.example;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import qgg.extjs.controller.ExtJsBaseController;
import qgg.extjs.service.ExtJsService;

/**
 * 示例：订单主表子表 rest，见 ExtJsBaseController
 */
@Controller
@RequestMapping("example/order")
public class ExampleOrderController extends ExtJsBaseController {

	@Resource
	private ExampleOrderServiceImp exampleOrderServiceImp;

	/**
	 * Injects the same exampleOrderServiceImp bean into the inherited extJsService field, so the
	 * base routes and check act on one service.
	 */
	@Resource(name = "exampleOrderServiceImp")
	public void setExtJsService(ExtJsService extJsService) {
		this.extJsService = extJsService;
	}

	//审核 check=true，弃审 check=false
	@RequestMapping(value = "/check/{id}", method = RequestMethod.PUT)
	@ResponseBody
	public boolean check(@PathVariable(value = "id") String id, boolean check) {
		// check is bound from a request parameter. When it is absent, Spring binds a primitive
		// boolean as false, so the order is unchecked.
		return exampleOrderServiceImp.check(id, check);
	}
}
