// Stand-in for xUtils 2 (com.lidroid.xutils): marks an id the entity sets itself (this DbUtils never generates ids).
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NoAutoIncrement {}
