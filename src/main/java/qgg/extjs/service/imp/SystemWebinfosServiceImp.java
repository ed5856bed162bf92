/*
 * Keeps per-class field metadata rows, keyed by a class's simple name. queryAll first turns a view
 * sign into a class through Key4ClassUtils, while queryAllByTableName takes the name as given.
 * update applies JSON edits to stored rows. reset brings the stored rows in line with the
 * properties of each class registered in Key4ClassUtils, adding missing rows and deleting rows
 * that no longer match a property.
 */
package qgg.extjs.service.imp;

import gzq.utils.JsonUtils;
import gzq.utils.MyBeanUtils;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import qgg.extjs.dao.SystemWebinfosDao;
import qgg.extjs.entity.SystemWebinfos;
import qgg.extjs.service.SystemWebinfosService;
import qgg.extjs.util.Key4ClassUtils;
import qgg.extjs.vo.util.ExtJsUtil;

@Service
public class SystemWebinfosServiceImp implements SystemWebinfosService {

    private Logger logger = LogManager.getLogger(SystemWebinfosServiceImp.class);

    @Resource
    private SystemWebinfosDao systemWebinfosDao;

    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public List<SystemWebinfos> queryAll(String vosign) throws ClassNotFoundException {
        String clzstr = Key4ClassUtils.getBykey(vosign);
        // An unknown sign raises ClassNotFoundException instead of passing null to Class.forName.
        if (clzstr == null) throw new ClassNotFoundException(vosign);
        Class<?> clz = Class.forName(clzstr);
        logger.debug("获得信息....");
        return systemWebinfosDao.queryAll(clz.getSimpleName());
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public List<SystemWebinfos> queryAllByTableName(String tableName) {
        return systemWebinfosDao.queryAll(tableName);

    }


    @Transactional(propagation = Propagation.REQUIRED)
    @SuppressWarnings("unchecked")
    @Override
    public void update(String updatedatas) {
        // A blank payload changes nothing.
        if (StringUtils.isBlank(updatedatas)) return;
        List<Map<String, Object>> changeDatas = JsonUtils.json2Maps(updatedatas);
        for (Map<String, Object> data : changeDatas) {
            // Each change map must carry an id; the stored row is loaded, every map entry is
            // copied onto it and the row is updated.
            Object idValue = data.get("id");
            SystemWebinfos entity = systemWebinfosDao.findById(idValue.toString());
            MyBeanUtils.copyMap2Obj(data, entity);
            systemWebinfosDao.update(entity);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void reset() {
        // A snapshot of every stored row, compared against the current properties below.
        List<SystemWebinfos> exists = systemWebinfosDao.queryAll();
        List<SystemWebinfos> hasinfos =new LinkedList<>();
        for (Map.Entry<String, String> entry : Key4ClassUtils.getExtmodel().entrySet()) {
            Class<?> clz = null;
            try {
                clz = Class.forName(entry.getValue());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            Method[] methods = clz.getMethods();
            for (Method method : methods) {
                // Methods that give no property name are skipped.
                String varname = ExtJsUtil.acquirePropertName(method);
                if (StringUtils.isBlank(varname)) continue;
                SystemWebinfos entity = new SystemWebinfos(clz.getSimpleName(),varname);
                entity.setGridColWidth(100);//default grid width
                hasinfos.add(entity);
                // indexOf uses SystemWebinfos.equals, so a new row is saved only when no equal row
                // exists, and an existing equal row is left unchanged.
                if (exists.indexOf(entity) == -1) {
                    systemWebinfosDao.save(entity);
                }
            }
        }
        // Whatever remains matches no current property, for example a getter removed from a class,
        // and is deleted.
        exists.removeAll(hasinfos);
        for (SystemWebinfos  rem: exists) {
            systemWebinfosDao.remove(rem);
        }
    }

}
