// Stand-in for the MyBatis-JPA helper that no registry serves (see README): marks the mapper
// interfaces that the start class's mapper scan registers.
package com.simple.mybatis;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MyBatisJpaMapper {
}
