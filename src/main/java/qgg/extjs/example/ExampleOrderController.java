package qgg.extjs.example;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import qgg.extjs.controller.ExtJsBaseController;
import qgg.extjs.service.ExtJsService;

/**
 * 示例：订单主表子表 rest，见 ExtJsBaseController
 */
@Controller
@RequestMapping("example/order")
public class ExampleOrderController extends ExtJsBaseController {

	@Resource(name = "exampleOrderServiceImp")
	public void setExtJsService(ExtJsService extJsService) {
		this.extJsService = extJsService;
	}
}
