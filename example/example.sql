CREATE TABLE IF NOT EXISTS play_log (ip STRING, product STRING, product_type STRING, req_ct INT, play_60 INT)
ROW FORMAT DELIMITED FIELDS TERMINATED BY '\t';
LOAD DATA LOCAL INPATH 'example/play_log.tsv' OVERWRITE INTO TABLE play_log;
CREATE TEMPORARY FUNCTION ip_area AS 'udf.FindIpArea';
CREATE TEMPORARY FUNCTION playrgi AS 'udf.PlayRGI';
SELECT ip, ip_area(ip) FROM play_log;
SELECT product, playrgi(map('product', product, 'product_type', product_type), map('req_ct', req_ct, '60_play', play_60), map('1001', 'product', '1002', 'product,product_type')) FROM play_log GROUP BY product;
