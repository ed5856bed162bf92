package qgg.extjs.entity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * SystemMessage.java
 * 
 * @desc 系统消息，属性均来自 BaseEntity
 * 
 */
@Entity
@Table(name = "SYSTEM_MESSAGE_")
public class SystemMessage extends BaseEntity {
}
