package com.cynotra.lannister;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * A host service for the tests: it scans com.cynotra.lannister as a real host does.
 */
@SpringBootApplication
public class TestApplication {
}
