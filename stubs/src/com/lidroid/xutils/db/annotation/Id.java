// Stand-in for xUtils 2 (com.lidroid.xutils): the ORM annotation that DbUtils reads.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {}
