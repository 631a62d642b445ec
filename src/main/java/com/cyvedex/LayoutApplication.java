/*
 * Boots the Spring Boot service with async execution on, so @Async methods run off the request
 * thread, and registers as MyBatis mappers only com.cyvedex interfaces marked @MyBatisJpaMapper.
 */
package com.cyvedex;

import com.simple.mybatis.MyBatisJpaMapper;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;

@SpringBootApplication
@EnableAsync
@MapperScan(basePackages = "com.cyvedex", annotationClass = MyBatisJpaMapper.class)
public class LayoutApplication {

	public static void main(String[] args) {
		SpringApplication.run(LayoutApplication.class, args);
	}
}
